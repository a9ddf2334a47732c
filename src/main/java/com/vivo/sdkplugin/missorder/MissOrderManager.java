/*
 * Reconciles payment orders with a server: it asks for outstanding orders by command or HTTP,
 * turns a JSON array of results into OrderResultInfo objects, and hands them to a
 * MissOrderEventHandler. handleOrderResults is the central path: it parses the array, reports an
 * acknowledgement string through PayReporter, stores the batch's transNos as pending, and only
 * then calls the handler. The pending list is the only shared mutable state; containsAnyOrderId
 * reads it, so it reflects the latest handled batch. The other methods send joined order ids to
 * the server, either as a command or as an HTTP report with device and package parameters.
 */
package com.vivo.sdkplugin.missorder;

import app.crypto.strings.codec.util.Logger2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.account.LoginDispatcher;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.http.DataLoadCallback;
import com.vivo.unionsdk.http.DataLoadError;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;
import com.vivo.unionsdk.info.DeviceInfoParams;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.url.CookieHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漏单处理器
 *
 * @see MissOrderEventHandler
 */
public class MissOrderManager {

    /**
     * Holds the transNos of the most recently handled batch. setPendingOrderIds replaces its
     * contents as a whole, and containsAnyOrderId checks against it.
     */
    private final List<String> pendingOrderIds = new ArrayList<>();
    /**
     * May be null. In that case handleOrderResults ignores all input and the pending list is never
     * filled.
     */
    private MissOrderEventHandler orderEventHandler;
    private Context context;

    public MissOrderManager(Context context, MissOrderEventHandler orderEventHandler) {
        this.context = context;
        this.orderEventHandler = orderEventHandler;
    }

    /**
     * Joins at most the first 100 ids and skips null or empty entries. A separator goes only
     * between kept ids, so ["a", "", "b"] gives "a", a separator, then "b". A null or empty list
     * returns null, and a list of only blank ids returns an empty string; callers test both with
     * TextUtils.isEmpty.
     */
    private String joinOrderIds(List<String> orderIds) {
        if (orderIds == null || orderIds.isEmpty()) {
            return null;
        }

        // Entries past the cap are dropped silently: for a list of 150 ids, only the first 100 are
        // sent.
        int count = Math.min(orderIds.size(), 100);
        final StringBuffer transNos = new StringBuffer();
        for (int i = 0; i < count; i++) {
            String transNo = orderIds.get(i);
            if (!TextUtils.isEmpty(transNo)) {
                if (transNos.length() > 0) {
                    transNos.append(Logger2.registry(new byte[]{}, 134));
                }
                transNos.append(transNo);
            }
        }
        return transNos.toString();
    }

    /**
     * Returns true only when at least one given id is also pending. If either side is empty it
     * returns false, and any exception from the comparison is logged and also gives false.
     */
    public boolean containsAnyOrderId(List<String> orderIds) {
        if (pendingOrderIds.size() == 0 || orderIds == null || orderIds.size() == 0) {
            return false;
        }

        boolean disjoint = true;
        try {
            disjoint = Collections.disjoint(orderIds, pendingOrderIds);
        } catch (Exception e) {
            LOG.e(Logger2.registry(new byte[]{}, 112), StringDecryptor.decrypt2(new byte[]{}, 210), e);
            return false;
        }
        return !disjoint;
    }

    /**
     * Sends nothing when joinOrderIds yields null or an empty string.
     */
    public void sendCompleteOrders(List<String> orderIds) {
        String orderIdsStr = joinOrderIds(orderIds);
        if (TextUtils.isEmpty(orderIdsStr)) {
            return;
        }
        SendCompleteOrderCommand command = new SendCompleteOrderCommand();
        command.setParams(orderIdsStr);
        // send command
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * A null argument leaves the pending list unchanged, while an empty list clears it.
     */
    public void setPendingOrderIds(List<String> orderIds) {
        if (orderIds == null) {
            return;
        }

        try {
            pendingOrderIds.clear();
            pendingOrderIds.addAll(orderIds);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decrypt2(new byte[]{}, 24), Logger2.registry(new byte[]{}, 248), e);
        }
    }

    /**
     * 通知上传给CP的订单号
     *
     * @param orderIds   订单号列表
     * @param extraParam 附加参数
     */
    public void reportOrderIds(List<String> orderIds, String extraParam) {
        String orderIdsStr = joinOrderIds(orderIds);
        if (TextUtils.isEmpty(orderIdsStr)) {
            return;
        }

        // Request parameters are device identifiers, package version, a constant value, package
        // name, model, the joined ids, the plugin name when it can be resolved, and extraParam.
        Map<String, String> params = new HashMap<>();

        // device info
        DeviceInfoParams.addIdentifiers(params, context);

        String pkgVersion = Helpers.formatPackageVersion(context);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 81), pkgVersion);
        params.put(Logger2.registry(new byte[]{}, 66), StringDecryptor.decrypt2(new byte[]{}, 47));

        String pkgName = context.getPackageName();
        params.put(Logger2.registry(new byte[]{}, 253), pkgName);

        // imei, only added when SDK_VERSION is less than Q
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 152), imei);
        }

        String model = Device.getProductName();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 250), model);

        params.put(Logger2.registry(new byte[]{}, 26), orderIdsStr);

        // When no plugin info is parsed for the key, the name parameter is left out.
        PluginInfo curInstance = CookieHelper.parsePluginInfo(ApiConfig.PLUGIN_KEY);
        if (curInstance != null) {
            String resolvedName = curInstance.resolveName();
            params.put(Logger2.registry(new byte[]{}, 239), resolvedName);
        }
        // extraParam is stored even when it is null.
        params.put(Logger2.registry(new byte[]{}, 177), extraParam);

        // Both callbacks only log, and the parser returns an empty DataResponse, so the reply
        // content is never used.
        DataLoader.load(ApiConfig.REPORT_ORDER_URL, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                LOG.d(Logger2.registry(new byte[]{}, 37), Logger2.registry(new byte[]{}, 216));
            }

            @Override
            public void onDataLoadFailed(DataLoadError error) {
                LOG.d(StringDecryptor.decrypt2(new byte[]{}, 60), StringDecryptor.decrypt2(new byte[]{}, 86));
            }
        }, new DataParser() {

            @Override
            public DataResponse parseData(JSONObject data) {
                return new DataResponse();
            }
        });
    }

    /**
     * Only sends a query command; no local state changes here.
     */
    public void queryMissOrders() {
        QueryOrderCommand command = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * Builds the same kind of device parameters as reportOrderIds, but takes the name from the
     * logged-in user. transNos is sent as given, without joining or the 100-id cap.
     */
    public void queryMissOrderInfo(String userName, String transNos) {
        Map<String, String> params = new HashMap<>();

        // device info
        DeviceInfoParams.addIdentifiers(params, context);

        String pkgVersion = Helpers.formatPackageVersion(context);
        params.put(Logger2.registry(new byte[]{}, 93), pkgVersion);
        params.put(Logger2.registry(new byte[]{}, 175), StringDecryptor.decrypt2(new byte[]{}, 84));

        String pkgName = context.getPackageName();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 187), pkgName);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(Logger2.registry(new byte[]{}, 93), imei);
        }
        String model = Device.getProductName();
        params.put(Logger2.registry(new byte[]{}, 30), model);

        // Without a logged-in user, the name parameter is omitted.
        PluginInfo userInfo = LoginDispatcher.getInstance().getUserInfo();
        if (userInfo != null) {
            String resolveName = userInfo.resolveName();
            params.put(Logger2.registry(new byte[]{}, 109), resolveName);
        }
        params.put(StringDecryptor.decrypt2(new byte[]{}, 51), transNos);

        DataLoader.load(ApiConfig.QUERY_ORDER_URL, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                LOG.d(StringDecryptor.decrypt2(new byte[]{}, 155), StringDecryptor.decrypt2(new byte[]{}, 167));
            }

            @Override
            public void onDataLoadFailed(DataLoadError error) {
                LOG.d(Logger2.registry(new byte[]{}, 39), Logger2.registry(new byte[]{}, 240));
            }
        }, new DataParser() {

            @Override
            public DataResponse parseData(JSONObject data) throws JSONException {
                // A missing array makes getJSONArray throw JSONException, which leaves the parser.
                // Otherwise the array's text goes to handleOrderResults, and both paths return
                // null.
                JSONArray uniqueArr = data.getJSONArray(StringDecryptor.decrypt2(new byte[]{}, 22));
                if (uniqueArr == null) {
                    LOG.e(Logger2.registry(new byte[]{}, 73), Logger2.registry(new byte[]{}, 196));
                    return null;
                }
                handleOrderResults(uniqueArr.toString());
                return null;
            }
        });
    }


    /**
     * Each array element must be an object with the three fields read below. Because pending ids
     * are set before the handler runs, a containsAnyOrderId call made from inside the handler
     * already sees this batch.
     */
    public void handleOrderResults(String dataStr) {

        // Empty data or a missing handler returns at once, so nothing is reported and the pending
        // list is unchanged.
        if (TextUtils.isEmpty(dataStr) || orderEventHandler == null) {
            return;
        }

        try {
            List<OrderResultInfo> infoList = new ArrayList<>();
            List<String> orderIdList = new ArrayList<>();
            JSONArray resultArray = new JSONArray(dataStr);

            StringBuilder ackSBuilder = new StringBuilder();
            for (int idx = 0; idx < resultArray.length(); idx++) {
                // A missing field throws JSONException and abandons the whole batch: nothing is
                // reported, the pending list keeps its old contents, and the handler is not
                // called.
                JSONObject jsonObj = (JSONObject) resultArray.get(idx);
                OrderResultInfo orderResultInfo = new OrderResultInfo.Builder()
                        .cpOrderNumber(jsonObj.getString(Logger2.registry(new byte[]{}, 106)))
                        .transNo(jsonObj.getString(StringDecryptor.decrypt2(new byte[]{}, 192)))
                        .build();
                infoList.add(orderResultInfo);
                orderIdList.add(orderResultInfo.getTransNo());
                ackSBuilder.append(jsonObj.getString(Logger2.registry(new byte[]{}, 59)));
                // A separator is added after every entry except the last, so three entries give
                // "x", a separator, "y", a separator, "z".
                if (idx < resultArray.length() - 1) {
                    ackSBuilder.append(Logger2.registry(new byte[]{}, 148));
                }
            }
            // An empty array ends here without sending any acknowledgement.
            if (infoList.isEmpty()) {
                return;
            }
            Context context = this.context;
            String ackTarget = StringDecryptor.decrypt2(new byte[]{}, 82);

            // The whole acknowledgement is passed as a single joined parameter, not one parameter
            // per order.
            String[] params = new String[]{ackSBuilder.toString()};
            PayReporter.reportEvent(context, ackTarget, params);
            setPendingOrderIds(orderIdList);
            orderEventHandler.process(infoList);
        } catch (JSONException e) {
            String msg = e.getMessage();
            LOG.e(StringDecryptor.decrypt2(new byte[]{}, 18), msg);
        }
    }

}
