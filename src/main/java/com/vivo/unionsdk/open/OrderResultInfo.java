/*
 * Immutable order result made through its Builder. Each setter returns the builder for chaining,
 * and build copies the current values into a new instance, so later builder changes do not affect
 * results already built.
 */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;
    private final String cpOrderNumber;
    private final String productPrice;
    private final int resultCode;

    private OrderResultInfo(Builder builder) {
        this.transNo = builder.transNo;
        this.cpOrderNumber = builder.cpOrderNumber;
        this.productPrice = builder.productPrice;
        this.resultCode = builder.resultCode;
    }

    /**
     * Maps the pay info's transaction number, cp order number and order amount. resultCode is
     * never set here, so it stays at the builder default of 0.
     */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        return new Builder()
                .transNo(payInfo.getTransNo())
                .cpOrderNumber(payInfo.getCpOrderNo())
                .productPrice(payInfo.getOrderAmount())
                .build();
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static class Builder {
        private String transNo;
        private String cpOrderNumber;
        private String productPrice;
        /**
         * Primitive, so it stays 0 when resultCode is not called; the string fields stay null when
         * unset.
         */
        private int resultCode;

        public Builder transNo(String transNo) {
            this.transNo = transNo;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder productPrice(String productPrice) {
            this.productPrice = productPrice;
            return this;
        }

        public Builder resultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * The builder can be reused; each call returns a separate instance.
         */
        public OrderResultInfo build() {
            return new OrderResultInfo(this);
        }
    }
}
