package app.handler

/**
 * A handler of the app. MessageHelpers only appends one to a message, through its toString.
 */
class Handler2
