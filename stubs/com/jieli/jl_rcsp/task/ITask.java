// Stand-in for the JieLi RCSP protocol library (com.jieli.jl_rcsp), which no registry serves: only what this app calls.
package com.jieli.jl_rcsp.task;

public interface ITask {

    void setListener(TaskListener listener);

    boolean isRun();

    void start();

    void cancel(byte reason);
}
