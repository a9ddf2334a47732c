/*
 * Declares no fields or methods; an instance holds no state.
 */
package app.popup.hook;

public class LoginTipDialog {
}
