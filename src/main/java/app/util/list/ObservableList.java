/*
 * Joins the raw List interface and ListObserver into a single type.
 */
package app.util.list;

import java.util.List;

import t9.ListObserver;

public interface ObservableList extends List, ListObserver {
}
