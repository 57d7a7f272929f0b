/*
 * Continuation that runs the agent's version and install-report check when the delay scheduled in
 * onConfigLoaded ends.
 */
package com.syvitia.libs.statistics;

import bolts.Continuation;
import bolts.Task;

public final class VersionCheckContinuation implements Continuation {
    public final IggAgent agent;

    public VersionCheckContinuation(IggAgent agent) {
        this.agent = agent;
    }

    @Override
    public final Object then(Task task) {
        this.agent.checkVersionChanges(task);
        return null;
    }
}
