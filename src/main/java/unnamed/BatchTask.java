/*
 * Runs SceneTask objects in the background, calling execute on each in order, then calls finish on
 * each once the background work returns.
 */
package unnamed;

import android.os.AsyncTask;

public final class BatchTask extends AsyncTask
{
    private SceneTask[] tasks;

    @Override
    protected final Object doInBackground(Object... params)
    {
        SceneTask[] sceneTasks = (SceneTask[])params;
        // Kept so onPostExecute, which gets only the result, can reach the tasks.
        this.tasks = sceneTasks;
        int count = sceneTasks.length;

        for(int i = 0; i < count; ++i)
        {
            sceneTasks[i].execute();
        }

        return Boolean.valueOf(true);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        int count = this.tasks.length;

        for(int i = 0; i < count; ++i)
        {
            this.tasks[i].finish();
        }

    }
}
