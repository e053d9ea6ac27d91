package app.eventloop

/**
 * A unit of work that TaskLoop queues and runs.
 */
abstract class Task<T> : Runnable
