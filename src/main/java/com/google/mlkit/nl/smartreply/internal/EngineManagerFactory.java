/*
 * Builds the EngineManager component from the container's Context and the set of registered
 * EngineFactory instances.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Provider for the {@link EngineManager}. */
public final class EngineManagerFactory implements ComponentFactory {
  public static final EngineManagerFactory INSTANCE = new EngineManagerFactory();

  private EngineManagerFactory() {}

  @Override
  public final Object create(ComponentContainer componentContainer) {
    // The set is copied into a list so Collections.max can scan it. An empty set fails the state
    // check before any manager is built. Among several factories, the one taken is the maximum
    // under EngineFactoryPriorityComparator's reversed ordering.
    List engineFactories = new ArrayList(componentContainer.setOf(EngineFactory.class));
    Preconditions.checkState(
        !engineFactories.isEmpty(), "No delegate creator registered.");
    return new EngineManager(
        componentContainer.get(Context.class),
        (EngineFactory)
            Collections.max(engineFactories, EngineFactoryPriorityComparator.INSTANCE));
  }
}
