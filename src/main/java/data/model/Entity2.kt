package data.model

/**
 * Base of the app's stored entities. MessageHelpers names an entity by its class or its toString.
 */
open class Entity2
