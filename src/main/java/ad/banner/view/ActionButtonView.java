/*
 * An ad view built on AdBaseView whose layout, icon and state methods are native. The only Java
 * path starts at onActionClicked: it reads the clicked TextView's label, compares it with three
 * pairs of decoded strings and calls one of three native handlers.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.i6vv;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.nativead.NativeAd;
import ad.sdk.core.nativead.base.AdBaseView;
import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.adview.NativeAdView;

public class ActionButtonView extends AdBaseView {
	public FrameLayout container;
	public NativeAdView nativeAd;
	public LinearLayout bottomBar;

	static {
		i6vv.classes2Init0(240);
	}

	public ActionButtonView(@NonNull Context context, @NonNull NativeAd nativeAd) {
		super(context, nativeAd);
	}

	@Override
	public native void oo0(View parentView);

	@Override
	public native void ooOO0o0();

	@Override
	public native boolean O0O0O0O0();

	@Override
	public native String OOoo0o0();

	public native void oOoooo(LinearLayout bottomBar);

	// Dispatches on the clicked view's label text.
	private void updateTextAction(View view) {
		// The cast throws ClassCastException if the clicked view is not a TextView, so only text
		// views should be routed here.
		String actionData = ((TextView)view).getText().toString();
		// Either string of a pair selects that pair's handler, and each branch returns at once, so
		// a label matching several pairs runs only the first handler. A label matching none does
		// nothing.
		if (ByteDecoderAlt.decode(new byte[]{},150).equals(actionData) || StringDecryptor.decrypt2(new byte[]{},182).equals(actionData)) {
			OOOo0o(view);
			return;
		}
		if (ByteDecoderAlt.decode(new byte[]{},37).equals(actionData) || StringDecryptor.decrypt2(new byte[]{},212).equals(actionData)) {
			O0OOo(view);
			return;
		}
		if (StringDecryptor.decrypt2(new byte[]{},30).equals(actionData) || ByteDecoderAlt.decode(new byte[]{},245).equals(actionData)) {
			OOOoo(view);
			return;
		}
	}

	public final native void O0OOo(View view);

	public final native void OOOo0o(View view);

	public final native void OOOoo(View view);

	@Override
	public native void OOO0OOO(Bitmap icon);

	/**
	 * Public entry point that only forwards the view to updateTextAction's label dispatch.
	 */
	public void onActionClicked(View view) {
		updateTextAction(view);
	}
}
