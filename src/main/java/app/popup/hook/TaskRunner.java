/*
 * Only nests Callback2, whose single callback takes no arguments.
 */
package app.popup.hook;

public class TaskRunner {

    public interface Callback2 {
        void oooOo0();
    }
}
