/*
 * Command key 32; the order ids go as a single string parameter.
 */
package com.vivo.unionsdk.cmd;

public class SendCompleteOrderCommand extends BaseCommand {

    public SendCompleteOrderCommand() {
        super(32);
    }

    public void setParams(String orderIds) {
        params.put("orderIds", orderIds);
    }
}
