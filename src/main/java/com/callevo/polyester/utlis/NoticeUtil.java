/*
 * Fetches the notice titles for one module from the server and drives a news strip with them. The
 * whole layout is hidden when the request fails, the code is not "000", there is no data array or
 * there are no titles. Otherwise the layout is shown, given a vertical list of single-line titles
 * and started scrolling. Calling this again replaces the layout manager and adapter, and start()
 * stops any earlier scroll first, so scrolls never stack.
 */
package com.callevo.polyester.utlis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.callevo.polyester.config.InterfaceUrl;
import com.callevo.polyester.view.AutoPollRecyclerView;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The news strip of a module: its notices from the server scroll by; with none the strip is hidden.
 */
public class NoticeUtil {

    public static void setNoticeView(LinearLayout layout, AutoPollRecyclerView recyclerView, Activity activity, String module) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", module);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/notice/getList"))
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("公告" + e.toString());
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                JSONArray data = object.getJSONArray("data");
                List<String> titles = new ArrayList<>();
                // A success code and a data array are both needed; otherwise titles stays empty
                // and the branch below hides the strip. A notice without a title adds null, which
                // shows as an empty line.
                if ("000".equals(object.getString("code")) && data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        titles.add(data.getJSONObject(i).getString("title"));
                    }
                }
                if (titles.isEmpty()) {
                    layout.setVisibility(View.GONE);
                    return;
                }
                layout.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on each answer, so an earlier list is
                // replaced rather than appended to.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(new NoticeAdapter(titles));
                recyclerView.start();
            }
        });
    }

    /**
     * Shows each title as one line of plain text, in the order the server sent them.
     */
    private static class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> titles;

        NoticeAdapter(List<String> titles) {
            this.titles = titles;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setSingleLine(true);
            // ViewHolder is abstract, hence the empty anonymous subclass around the bare TextView.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles.get(position));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
