/*
 * Turns a list of AdTreeNode entries into list rows. Each row's view tree is built in code the
 * first time it is needed, then reused through a view holder stored as the root's tag. setItems
 * replaces the backing list and the style. bindView fills a row from its node: the title, an
 * optional link line, an icon loaded asynchronously by URL, a right-hand marker shown only when
 * the node has children, and a bottom divider hidden on the final row. After
 * setFooterEnabled(true), the final row is redrawn as a clickable footer with fixed text and
 * colors instead of the node's content.
 */
package com.vivo.ad.list;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdTreeNode;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageAssetLoader;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;

import java.util.ArrayList;

public class AdItemAdapter extends BaseAdapter {

    /**
     * Used to build every row's views and to convert dp sizes to pixels.
     */
    private final Context context;
    /**
     * Chooses how an empty icon slot behaves. With 0 the icon is INVISIBLE and still takes up its
     * space; with any other value it is GONE.
     */
    private int style;
    /**
     * The adapter's own list. setItems copies references into it, so later changes to the caller's
     * list do not reach the rows.
     */
    private ArrayList<AdTreeNode> items = new ArrayList<>();


    /**
     * Caches the six views of one row so a recycled row can be refilled without rebuilding or
     * searching its children.
     */
    public static class AdItemViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView dividerView;
        public ImageView badgeView;
        public View rootView;
        public ImageView logoView;
    }

    public AdItemAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdTreeNode getItem(int position) {
        // Reads straight from the list, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever setItems replaces the list.
        return position;
    }

    @Override
    public View getView(int position, final View view, ViewGroup parent) {
        return bindView(position, view);
    }

    /**
     * 设置新的数据并刷新页面
     */
    public void setItems(ArrayList<AdTreeNode> items, int style) {
        // The style is stored even when the new list is null or empty. In that case the old rows
        // stay and no refresh is requested, so the new style only shows on the next bind.
        this.style = style;

        if (items != null && items.size() > 0) {
            // Clearing before addAll leaves exactly the new entries, with nothing carried over
            // from the previous list.
            this.items.clear();
            this.items.addAll(items);

            // 刷新列表
            notifyDataSetChanged();
        }
    }

    private View bindView(int position, View view) {
        AdItemViewHolder viewHolder;
        // A null view means there is nothing to recycle. The whole row is built here: a
        // 67.6dp-high container with a 20dp icon on the left, a text column beside it, an image on
        // the right and a hairline divider at the bottom.
        if (view == null) {
            float height = 67.6F;
            int logoSize = 20;

            RelativeLayout viewContainer = new RelativeLayout(context);
            viewContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, height)));

            // Right-aligned and vertically centred, 7.67x13.27dp, with 20.53dp margins on both
            // sides. Binding shows it only for nodes with children.
            ImageView dimensionLabel = new ImageView(context);
            dimensionLabel.setId(AdViewUtils.generateId());
            dimensionLabel.setImageDrawable(ImageAssetLoader.loadDrawable(context, ByteDecoderAlt.decode(new byte[]{}, 220)));
            RelativeLayout.LayoutParams dimensionLayoutParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp2px(context, 7.67F), DensityUtils.dp2px(context, 13.27F));
            dimensionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dimensionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            dimensionLayoutParams.leftMargin = DensityUtils.dp2px(context, 20.53F);
            dimensionLayoutParams.rightMargin = DensityUtils.dp2px(context, 20.53F);
            viewContainer.addView(dimensionLabel, dimensionLayoutParams);

            ImageView appIcon = new ImageView(context);
            appIcon.setId(AdViewUtils.generateId());
            RelativeLayout.LayoutParams appIconLayoutParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp2px(context, logoSize), DensityUtils.dp2px(context, logoSize));
            appIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            appIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            appIconLayoutParams.leftMargin = DensityUtils.dp2px(context, 19);
            // Starts invisible so the slot keeps its width until a bitmap arrives.
            appIcon.setVisibility(View.INVISIBLE);
            viewContainer.addView(appIcon, appIconLayoutParams);

            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            textLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView titleText = new TextView(context);
            titleText.setId(AdViewUtils.generateId());
            titleText.setTextColor(Color.BLACK);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setSingleLine();
            textLayout.addView(titleText);

            TextView subtitleText = new TextView(context);
            subtitleText.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 82)));
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            subtitleText.setSingleLine();
            subtitleText.setEllipsize(TextUtils.TruncateAt.END);
            textLayout.addView(subtitleText);

            // Copies the MATCH_PARENT size of the text column into RelativeLayout params. It is
            // placed right of the icon and kept 46dp from the right edge, where the right-hand
            // image sits.
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(textLayout.getLayoutParams());
            titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, appIcon.getId());
            titleLayoutParams.leftMargin = DensityUtils.dip2px(context, 17);
            titleLayoutParams.rightMargin = DensityUtils.dip2px(context, 46.0F);
            viewContainer.addView(textLayout, titleLayoutParams);

            // A 0.5dp line along the bottom of the row, separating it from the next row.
            ImageView divider = new ImageView(context);
            divider.setBackgroundColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 97)));
            RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5F));
            dividerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewContainer.addView(divider, dividerLayoutParams);

            viewHolder = new AdItemViewHolder();
            viewHolder.titleView = titleText;
            viewHolder.subtitleView = subtitleText;
            viewHolder.dividerView = divider;
            viewHolder.badgeView = dimensionLabel;
            viewHolder.rootView = viewContainer;
            viewHolder.logoView = appIcon;

            // Recycled views are read back through this tag, so any view passed in must come from
            // this adapter or the cast fails.
            view = viewHolder.rootView;
            view.setTag(viewHolder);
        } else {
            viewHolder = (AdItemViewHolder) view.getTag();
        }

        AdTreeNode adTreeNode = getItem(position);

        // Visibility is reset on every bind because a recycled row may still show the previous
        // item's icon.
        if (style == 0) {
            viewHolder.logoView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.logoView.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(adTreeNode.getTitle());
        // The color is reset because the footer branch below changes the title color, and a
        // recycled footer view would otherwise keep it.
        viewHolder.titleView.setTextColor(Color.BLACK);
        if (!TextUtils.isEmpty(adTreeNode.getLink())) {
            viewHolder.subtitleView.setText(adTreeNode.getLink());
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }

        final String imageKey = adTreeNode.getImageUrl();
        // The URL is written to the icon's tag before loading. Both callbacks act only if the tag
        // still equals this URL. For example, if a row is bound to URL A, then recycled for URL B
        // before A finishes, A's callback sees tag B and leaves the icon alone.
        if (!TextUtils.isEmpty(imageKey)) {
            viewHolder.logoView.setTag(imageKey);
            viewHolder.logoView.setVisibility(View.INVISIBLE);
            final AdItemViewHolder capturedHolder = viewHolder;
            ImageLoader.getInstance().load(imageKey, new ImageCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    Object tag = capturedHolder.logoView.getTag();
                    if (tag instanceof String && TextUtils.equals((String) tag, imageKey)) {
                        capturedHolder.logoView.setVisibility(View.VISIBLE);
                        capturedHolder.logoView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFailure(VivoAdError vivoAdError) {
                    Object tag = capturedHolder.logoView.getTag();
                    if (tag instanceof String && TextUtils.equals((String) tag, imageKey)) {
                        // Reads the adapter's current style, not the style in force when the load
                        // began.
                        if (AdItemAdapter.this.style == 0) {
                            capturedHolder.logoView.setVisibility(View.INVISIBLE);
                        } else {
                            capturedHolder.logoView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // Clearing the tag makes any callback still pending for an earlier URL fail the tag
            // match.
            viewHolder.logoView.setTag(null);
        }
        // The right-hand image is visible only when the node has a non-null, non-empty child list.
        if (adTreeNode.getChildren() != null && adTreeNode.getChildren().size() > 0) {
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeView.setVisibility(View.INVISIBLE);
        }
        // The last row has no divider beneath it.
        if (position == getCount() - 1) {
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        // Every row is reset to non-clickable, so a recycled view that was the footer does not
        // stay clickable.
        viewHolder.rootView.setClickable(false);

        // Applies only when the footer is enabled and this is the last position. The node's title
        // is replaced with fixed text and color, the link line and marker are hidden, and the icon
        // gets a tint. The icon's visibility still comes from the earlier steps.
        if (position == getCount() - 1 && footerEnabled) {
            viewHolder.rootView.setClickable(true);
            viewHolder.logoView.setColorFilter(ColorUtils.parseColor(StringDecryptor.decrypt2(new byte[]{}, 204)));
            viewHolder.titleView.setText(ByteDecoderAlt.decode(new byte[]{}, 212));
            viewHolder.titleView.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[]{}, 70)));
            viewHolder.subtitleView.setVisibility(View.GONE);
            viewHolder.badgeView.setVisibility(View.INVISIBLE);
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            // Each other row gets a black tint, which also replaces the footer tint on a recycled
            // view.
            viewHolder.logoView.setColorFilter(Color.BLACK);
        }

        return view;
    }

    /**
     * Changing this does not trigger a refresh; it takes effect the next time the last row is
     * bound.
     */
    private boolean footerEnabled;
    public void setFooterEnabled(boolean enable) {
        this.footerEnabled = enable;
    }
}
