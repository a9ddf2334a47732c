/*
 * Turns the parameters of the command with code 50203 into a payment request and hands it to the
 * SDK manager's pay listener. When the command runs, doExec builds a VivoPayInfo from values read
 * with getParam and passes it on. The result is null whenever the status parameter does not equal
 * the expected value, and that null is forwarded unchanged.
 */
package com.vivo.sdkplugin.callback;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

public class PayCallback extends Callback {

    public PayCallback() {
        super(50203);
    }

    /**
     * Checks the status first and returns null on any mismatch. Otherwise it copies each order
     * field from a named parameter into the builder, so a missing parameter simply yields whatever
     * getParam returns for it.
     */
    private VivoPayInfo buildPayInfo() {
        String status = getParam(ByteDecoderAlt.decrypt(new byte[]{},165));
        LOG.d(StringDecryptor.decrypt(new byte[]{},70), StringDecryptor.decrypt(new byte[]{},7) + status);
        if (!TextUtils.equals(status, ByteDecoderAlt.decrypt(new byte[]{},17))) {
            return null;
        }

        VivoPayInfo.Builder payInfoBuilder = new VivoPayInfo.Builder();
        payInfoBuilder.setAppId(getParam(StringDecryptor.decrypt(new byte[]{},65)));
        payInfoBuilder.setCpOrderNo(getParam(ByteDecoderAlt.decrypt(new byte[]{},240)));
        payInfoBuilder.setProductName(getParam(StringDecryptor.decrypt(new byte[]{},68)));
        payInfoBuilder.setProductDesc(getParam(StringDecryptor.decrypt(new byte[]{},60)));
        payInfoBuilder.setOrderAmount(getParam(StringDecryptor.decrypt(new byte[]{},175)));
        payInfoBuilder.setVivoSignature(getParam(StringDecryptor.decrypt(new byte[]{},105)));
        payInfoBuilder.setExtUid(getParam(StringDecryptor.decrypt(new byte[]{},191)));
        payInfoBuilder.setNotifyUrl(getParam(StringDecryptor.decrypt(new byte[]{},5)));
        payInfoBuilder.setExpireTime(getParam(StringDecryptor.decrypt(new byte[]{},230)));

        // The first extra entry is a fixed key/value pair, while the second takes its value from
        // the parameters.
        payInfoBuilder.appendExtParams(StringDecryptor.decrypt(new byte[]{},82), StringDecryptor.decrypt(new byte[]{},123));
        String extValue = getParam(StringDecryptor.decrypt(new byte[]{},118));
        payInfoBuilder.appendExtParams(ByteDecoderAlt.decrypt(new byte[]{},120), extValue);

        payInfoBuilder.setExtInfo(getParam(StringDecryptor.decrypt(new byte[]{},122)));
        return payInfoBuilder.build();
    }

    @Override
    public void doExec(Context context, boolean success) {
        // The success flag is not consulted, so a null payInfo still reaches notifyPayListener.
        VivoPayInfo payInfo = this.buildPayInfo();
        UnionSdkManager.getInstance().notifyPayListener(payInfo);
    }
}
