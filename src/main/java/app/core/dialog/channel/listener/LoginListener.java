/*
 * Two abstract no-argument callbacks; an implementer must supply both.
 */
package app.core.dialog.channel.listener;

public interface LoginListener {
    void oO0OOO0();

    void oooOo0();
}
