package app.dialog.config;

/**
 * One pay order as the pay channels see it.
 */
public class DialogConfig {
    private int amount;
    private String productName;

    public int getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }
}
