/*
 * Binds OfferFragment's annotated fields to views found in the fragment's layout, wires the search
 * text's click to onViewClicked, and undoes all of this in unbind. The constructor must run on the
 * inflated layout before the fragment uses those fields, and unbind can succeed only once.
 */
package com.callevo.polyester.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.polyester.R;
import com.callevo.polyester.view.AutoPollRecyclerView;
import com.callevo.polyester.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfferFragment_ViewBinding implements Unbinder {
  private OfferFragment target;

  private View searchTvView;

  @UiThread
  public OfferFragment_ViewBinding(final OfferFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    // One lookup serves both the field and the click handler. The view is kept in searchTvView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    searchTvView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTabInformation = Utils.findRequiredViewAsType(source, R.id.id_tab_information, "field 'mTabInformation'", TabLayout.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSearchTv = null;
    target.mRecyclerViewOffer = null;
    target.mSmartRefreshLayout = null;
    target.mTabInformation = null;
    target.mLlOldExpressNews = null;
    target.mAutoPollRecyclerView = null;

    // Removing the listener stops the search view from holding the fragment through its click
    // handler.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
