/*
 * Handler callback that drives a RepeatingTimer. A message with what 1 that carries the timer's
 * token triggers onTick; while the interval is positive and the timer is not stopped, that message
 * is reposted after intervalSeconds*1000 ms. Every message is reported as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class TimerCallback
    implements Handler.Callback
{

    private RepeatingTimer timer;

    TimerCallback(RepeatingTimer repeatingtimer)
    {
        timer = repeatingtimer;
    }

    public final boolean handleMessage(Message message)
    {
        if(1 == message.what && RepeatingTimer.token.equals(message.obj))
        {
            timer.onTick();
            if(timer.intervalSeconds > 0 && !timer.stopped)
                timer.handler.sendMessageDelayed(timer.handler.obtainMessage(1, RepeatingTimer.token), (long)(timer.intervalSeconds * 1000));
        }
        return true;
    }
}
