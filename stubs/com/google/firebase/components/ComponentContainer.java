// Stand-in for Firebase's ComponentContainer: what a component factory asks for the components it needs.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
  <T> T get(Class<T> type);

  <T> Set<T> setOf(Class<T> type);
}
