package app.dialog.config;

import com.pay.base.BasePay;

/**
 * The game SDK's helper and the listener types of its pay flow. Like the rest of this package, its
 * behaviour lives in the native layer, so its methods are declared native.
 */
public class GameSdkHelper {

    public static native GameSdkHelper getInstance();

    public native String translate(String text);

    public interface PayFailListener {
        void onPayStart(DialogConfig dialogConfig);

        void onPayFailed();
    }

    public interface OrderResultCallback {
        void onOrderResult(DialogConfig dialogConfig);
    }

    public interface PayResultListener {
        void onPayProduct(BasePay pay);

        void onPayResult(DialogConfig dialogConfig);
    }

    public interface SubResultCallback {
    }

    public interface CertificationListener {
    }
}
