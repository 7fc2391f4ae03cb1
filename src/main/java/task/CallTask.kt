package task

/** Call UI tasks: 3 open the call screen, 4 stop the ring, 5/6 show/dismiss loading, 7 ring. */
typealias CallTask = app.task.TaskRunnable
