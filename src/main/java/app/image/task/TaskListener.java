/*
 * Two callbacks, each given a BaseTask; BaseTask stores one in its listener field.
 */
package app.image.task;

public interface TaskListener {
    void onTaskStarted(BaseTask task);
    void onTaskFinished(BaseTask task);
}
