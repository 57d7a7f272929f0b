package app.events;

/**
 * The registry type that ListenerRegistry holds; ListenerRegistryImpl implements it.
 */
interface ListenerRegistryApi {
}
