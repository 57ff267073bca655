package data.model

/**
 * A payload of the app's data model. MessageHelpers only appends one to a message, through its
 * toString.
 */
class Payload
