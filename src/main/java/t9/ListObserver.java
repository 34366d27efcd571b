package t9;

/**
 * Marks an object that observes a list. ObservableList declares no members, and nothing calls one.
 */
public interface ListObserver {
}
