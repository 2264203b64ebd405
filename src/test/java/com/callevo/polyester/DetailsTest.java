/*
 * Drives the manufacturer card screen the way a user reaches it. openCard starts the app, switches
 * to the second main tab, signs in and taps the avatar, then builds PowerfulDetailsActivity from
 * the Intent that tap started and keeps it in details, which every test then reads through shown
 * or taps. The card comes from the server's data object, so a test may edit that object before
 * openCard to change what the screen gets. Taps are checked by the Intent they start: a picture
 * preview, the dialer or the share screen, which is then built the same way.
 */
package com.callevo.polyester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.polyester.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.polyester.ui.activity.mine.ShareActivity;
import com.callevo.polyester.ui.activity.other.ImagePreActivity;
import com.callevo.polyester.wxapi.WXCallBack;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The manufacturer details' jobs, reached as a user does: the mine tab's avatar.
 */
public class DetailsTest extends AppTestCase {
    private PowerfulDetailsActivity details;

    /**
     * Every test calls this first, because details stays null until its last line runs; the steps
     * follow the user's order, ending with the avatar tap whose Intent is reused.
     */
    private void openCard() {
        startApp();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        tabs.selectTab(tabs.getTabAt(1));
        signIn("13800000001");
        tap(main.findViewById(R.id.id_iv_head_portrait));
        // In a Robolectric test a tap only records the Intent it starts and launches nothing, so
        // the screen is built from that Intent and setup() takes it through create, start and
        // resume.
        details = Robolectric.buildActivity(PowerfulDetailsActivity.class, assertStarted(PowerfulDetailsActivity.class)).setup().get();
    }

    /**
     * Returns the raw CharSequence rather than a String, so the phone check can cast it to Spanned
     * and read its spans; callers that only compare text call toString.
     */
    private CharSequence shown(int id) {
        return ((TextView) details.findViewById(id)).getText();
    }

    /** Opens the preview and checks it shows the picture the server serves at that address. */
    private void assertPreview(String picture, int position) {
        Intent intent = assertStarted(ImagePreActivity.class);
        // position picks the entry in the imageList extra; endsWith is used because the server
        // rewrites every /img/ path in its answers to a full address on its own host and port.
        assertTrue(intent.getStringArrayListExtra("imageList").get(position).endsWith(picture));
        ImagePreActivity preview = Robolectric.buildActivity(ImagePreActivity.class, intent).setup().get();
        ImageView image = preview.findViewById(R.id.id_iv_image_pre);
        // Passes only once the view holds a drawable, which proves the picture was actually
        // fetched, not merely that its address was handed over.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void showsTheCard() {
        openCard();
        assertEquals("绍兴华纺化纤有限公司", shown(R.id.id_tv_corporate_name).toString());
        assertEquals("公司简介：专业生产涤纶长丝二十年。", shown(R.id.id_tv_company_details).toString());
        assertEquals("主营产品：POY、FDY、DTY", shown(R.id.id_tv_main_business).toString());
        assertEquals("公司地区：浙江省绍兴市", shown(R.id.id_tv_address).toString());
        assertEquals("联系人：王经理", shown(R.id.id_tv_name).toString());
        Spanned phone = (Spanned) shown(R.id.id_tv_phone);
        assertEquals("联系电话:13800000001", phone.toString());
        // The first ForegroundColorSpan colours the label, not the number.
        ForegroundColorSpan label = phone.getSpans(0, phone.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF333333, label.getForegroundColor());
        // An end of 5 covers exactly the five characters of the label, four letters and the colon,
        // so the number after them keeps the view's own colour.
        assertEquals(5, phone.getSpanEnd(label));
        RecyclerView grid = details.findViewById(R.id.id_recycler_view_product_pic);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Without a layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; 720 by 2000 pixels holds three items in
        // two columns, that is two rows.
        grid.layout(0, 0, 720, 2000);
        // Position 2 is the third picture, the first one in the second row.
        assertEquals("DTY 150D", ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.id_tv_picture_text)).getText());
    }

    @Test
    public void cardWithAnAvatarButNoCompanyPictureOrCaptionsShows() {
        // AppServer reads its data object again on every request, so removing the company pictures
        // and captions here changes the card the app fetches in openCard; the grid still counts
        // three items, so it doesn't depend on either field.
        server.data.getJSONArray("cards").getJSONObject(0).fluentRemove("companyPic").fluentRemove("productPicIntroduce");
        openCard();
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.id_recycler_view_product_pic)).getAdapter().getItemCount());
    }

    @Test
    public void productPictureOpensItsPreview() {
        openCard();
        RecyclerView grid = details.findViewById(R.id.id_recycler_view_product_pic);
        grid.layout(0, 0, 720, 2000);
        // Position 1 is the second product picture, and assertPreview checks the preview list at
        // that same index.
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        assertPreview("/img/fdy.png", 1);
    }

    @Test
    public void avatarOpensTheFirstCompanyPicture() {
        openCard();
        tap(details.findViewById(R.id.id_iv_head_portrait));
        // The card's own avatar opens the preview at index 0, on the first company picture.
        assertPreview("/img/company1.png", 0);
    }

    @Test
    public void phoneDials() {
        openCard();
        tap(details.findViewById(R.id.id_tv_phone));
        Intent dial = started();
        // ACTION_DIAL only fills in the dialer and needs no call permission; the URI is tel:
        // followed by the number exactly as shown.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void shareHandsTheCardToTheShareSheetAndBackFinishes() {
        openCard();
        tap(details.findViewById(R.id.title_right_textview));
        Intent intent = assertStarted(ShareActivity.class);
        assertEquals("1", intent.getStringExtra("shareType"));
        // detailsId is static state, so it is read off the class directly rather than from the
        // Intent.
        assertEquals("c10001", WXCallBack.detailsId);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("绍兴华纺化纤有限公司", ((TextView) share.findViewById(R.id.id_tv_share_title)).getText().toString());
        tap(share.findViewById(R.id.id_tv_share_send));
        // The send button starts a chooser, and the actual ACTION_SEND Intent is wrapped inside it
        // under EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text starts with the card's main products line, then a newline and an address on the
        // server.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("POY、FDY、DTY\nhttp://"));
        tap(details.findViewById(R.id.title_left_imageview));
        // isFinishing turns true as soon as finish() runs, so the back tap needs no wait.
        assertTrue(details.isFinishing());
    }
}
