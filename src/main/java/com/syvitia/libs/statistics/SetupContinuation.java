/*
 * Continuation that calls initAsync on the agent when the delay scheduled by bindUserId ends,
 * rerunning SDK setup.
 */
package com.syvitia.libs.statistics;

import bolts.Continuation;
import bolts.Task;

public final class SetupContinuation implements Continuation {
    public final IggAgent agent;

    public SetupContinuation(IggAgent agent) {
        this.agent = agent;
    }

    @Override
    public final Object then(Task copyTask) {
        IggAgent agent = this.agent;
        agent.initAsync(copyTask);
        return null;
    }
}
