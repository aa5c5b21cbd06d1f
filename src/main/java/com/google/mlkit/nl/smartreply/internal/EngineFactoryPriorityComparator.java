/*
 * Orders EngineFactory instances by getVersion() descending: compare subtracts the first
 * argument's version from the second's, so with versions 1 and 100 the version-100 factory sorts
 * first.
 */
package com.google.mlkit.nl.smartreply.internal;

import java.util.Comparator;

/** Compares engine factories by their version, in reverse order. */
public final class EngineFactoryPriorityComparator implements Comparator {
  public static final EngineFactoryPriorityComparator INSTANCE = new EngineFactoryPriorityComparator();

  private EngineFactoryPriorityComparator() {}

  @Override
  public final int compare(Object obj, Object obj2) {
    return ((EngineFactory) obj2).getVersion() - ((EngineFactory) obj).getVersion();
  }
}
