package app.ads;

import app.continuation.ResumeHandle;
import kotlin.jvm.functions.Function1;
import app.task.TaskContinuation;

public final class AdsContinuation extends TaskContinuation {
    public final CalendarWidget owner;
    public Function1 callback;
    public Object result;
    public int label;

    public AdsContinuation(CalendarWidget owner, ResumeHandle completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label to mark resumption so connect continues this state machine
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return owner.connect(null, null, this);
    }
}
