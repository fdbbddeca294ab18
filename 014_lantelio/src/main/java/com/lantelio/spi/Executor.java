package com.lantelio.spi;

/**
 * Runs the bridge's tasks on its threads.
 */
public interface Executor {

    /**
     * Runs the task once, on the thread kept for context (a fresh thread if context is null), with the
     * caller's credentials. False if no thread was available.
     */
    boolean executeOnce(Executable task, Object context, CallerCredentials credentials);

    /**
     * Runs the task every interval milliseconds.
     */
    void executeRepeatedly(Executable task, long interval);

    /**
     * The context of the current thread, or null.
     */
    Object getCurrentThreadContext();

    /**
     * Lets the thread kept for context go.
     */
    void releaseThreadContext(Object context);

    boolean isThreadingAvailable();

    void setIdleThreadTimeout(long timeout);
}
