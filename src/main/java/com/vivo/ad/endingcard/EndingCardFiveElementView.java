/*
 * Lays out a vertical strip of two centered rows of small gray single-line texts. The top row
 * shows title, subtitle and tag text taken from the ad's LinkInfo. The bottom row holds three
 * underlined link texts. Tapping a link records its index (0, 1 or 2), reports the ad status for
 * the bound ad and position id, and opens a FeedbackDialog at that index. bindData must run first,
 * because showInfoDialog returns early while no ad is bound. A tap on the strip itself builds
 * click params from the touch coordinates kept by ClickableLinearLayout and hands them to
 * widgetClickListener.
 */
package com.vivo.ad.endingcard;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.ClickableLinearLayout;
import com.vivo.ad.view.FeedbackDialog;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;

public class EndingCardFiveElementView extends ClickableLinearLayout implements S15View {
    private String decodedLabel = StringDecryptor.decode(new byte[]{}, 64);
    private String decodedValue = ByteDecoderAlt.decode(new byte[]{}, 243);
    private String decodedKey = ByteDecoderAlt.decode(new byte[]{}, 55);
    private LinearLayout topRow;
    private LinearLayout bottomRow;
    private TextView titleText;
    private TextView subTitleText;
    private TextView extraInfoText;
    private TextView leftLinkText;
    private TextView middleLinkText;
    private TextView rightLinkText;
    private FeedbackDialog infoDialog;
    /**
     * Index of the last tapped link (left 0, middle 1, right 2), passed to FeedbackDialog.show; if
     * another id is clicked it keeps its previous value.
     */
    private int selected;
    private AdItem adModel;
    private String adPositionId;

    public EndingCardFiveElementView(final Context context) {
        super(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        //first row
        topRow = new LinearLayout(context);
        topRow.setOrientation(HORIZONTAL);
        LayoutParams topRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        topRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, topRowParams);
        titleText = new TextView(context);
        // Title is capped at 90dp and subtitle at 180dp, both ellipsized at the end; the third
        // text has no divider because it closes the row.
        initTextView(context, titleText, 90, topRow, true, false);
        subTitleText = new TextView(context);
        initTextView(context, subTitleText, 180, topRow, true, false);
        extraInfoText = new TextView(context);
        initTextView(context, extraInfoText, 90, topRow, false, false);

        //second row
        bottomRow = new LinearLayout(context);
        LayoutParams bottonRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        bottonRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomRow.setOrientation(HORIZONTAL);
        addView(bottomRow, bottonRowParams);
        leftLinkText = new TextView(context);
        // Generated ids let clickListener tell the three links apart by comparing ids.
        leftLinkText.setId(AdViewUtils.generateId());
        // clickListener is a field initializer, so it has already run before this constructor body
        // and is not null here.
        leftLinkText.setOnClickListener(clickListener);
        // A maxWidth of 0 skips the width cap, and the last flag underlines the text.
        initTextView(context, leftLinkText, 0, bottomRow, true, true);
        middleLinkText = new TextView(context);
        middleLinkText.setId(AdViewUtils.generateId());
        middleLinkText.setOnClickListener(clickListener);
        initTextView(context, middleLinkText, 0, bottomRow, true, true);
        rightLinkText = new TextView(context);
        rightLinkText.setId(AdViewUtils.generateId());
        rightLinkText.setOnClickListener(clickListener);
        initTextView(context, rightLinkText, 0, bottomRow, false, true);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int clickedId = v.getId();
            if (clickedId == leftLinkText.getId()) {
                selected = 0;
            } else if (clickedId == middleLinkText.getId()) {
                selected = 1;
            } else if (clickedId == rightLinkText.getId()) {
                selected = 2;
            }

            // The status is reported before the dialog opens, using the ad and position id stored
            // by bindData.
            AdReportUtils.reportAdStatus(adModel, adPositionId);
            showInfoDialog();
        }
    };

    @Override
    public void onClick(View v) {
        // touchX, touchY, rawTouchX and rawTouchY come from ClickableLinearLayout; area and jump
        // are then resolved by NativeManager for the clicked view.
        AdClickParams adParams = AdClickParams.create(rawTouchX, rawTouchY, touchX, touchY, false,
                ApiConstants.AdSlotKey.CARD_CLICK);
        adParams = adParams
                .setArea(NativeManager.getInstance().getArea(v))
                .setJump(NativeManager.getInstance().handlerJump(v));
        AdUtils.fillClickCallback(v, adParams);
        // With no listener set, the params are built and then dropped.
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v, adParams);
        }
    }

    public void bindData(AdItem adModel, String posId) {
        this.adModel = adModel;
        this.adPositionId = posId;
        LinkInfo linkInfo = adModel.getLinkInfo();
        // Without link info the top row keeps its earlier text, while the three link labels below
        // are still set.
        if (linkInfo != null) {
            titleText.setText(linkInfo.getTitle());
            subTitleText.setText(linkInfo.getLogoUrl());
            // The tag is appended after a decoded prefix into a single string.
            extraInfoText.setText(StringDecryptor.decode(new byte[]{}, 20) +
                    linkInfo.getTag());
        }

        leftLinkText.setText(StringDecryptor.decode(new byte[]{}, 77));
        middleLinkText.setText(ByteDecoderAlt.decode(new byte[]{}, 83));
        rightLinkText.setText(ByteDecoderAlt.decode(new byte[]{}, 41));
    }

    private void initTextView(Context context, TextView textView, int maxWidth,
                              LinearLayout parent, boolean hasDivider, boolean treasureMap) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The width is given in dp and converted to px; 0 or below leaves the width unbounded.
        if (maxWidth > 0) {
            textView.setMaxWidth(DensityUtils.dip2px(context, maxWidth));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        textView.setTextColor(Color.GRAY);

        if (treasureMap) {
            // OR-ing keeps the paint flags already set and adds underline.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        LinearLayout.LayoutParams firstTextParams = new LinearLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        parent.addView(textView, firstTextParams);

        // Each divider is 1dp wide and 6dp tall, and its 6dp height is reused as its left and
        // right margin to space the neighbouring texts.
        if (hasDivider) {
            int dividerHeight = DensityUtils.dp2px(context, 6);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 41)));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), dividerHeight);
            dividerParams.gravity = Gravity.CENTER;
            dividerParams.setMargins(dividerHeight, 0, dividerHeight, 0);
            parent.addView(divider, dividerParams);
        }
    }

    private void showInfoDialog() {
        if (adModel == null) {
            return;
        }
        // A new dialog is built on every tap, bound to the current ad, position id and context.
        infoDialog = new FeedbackDialog(getContext(), adModel, adPositionId);
        if (!infoDialog.isShowing()) {
            infoDialog.show(selected);
        }
    }
}
