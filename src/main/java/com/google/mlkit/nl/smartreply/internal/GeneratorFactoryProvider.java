/*
 * Builds the SmartReplyGeneratorFactory from the EngineManager and d_2 components that
 * SmartReplyRegistrar declares as required dependencies, so the manager's engine factory choice is
 * already made when generators are created.
 */
package com.google.mlkit.nl.smartreply.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Provider for the {@link SmartReplyGeneratorFactory}. */
public final class GeneratorFactoryProvider implements ComponentFactory {
  public static final GeneratorFactoryProvider INSTANCE = new GeneratorFactoryProvider();

  private GeneratorFactoryProvider() {}

  @Override
  public final Object create(ComponentContainer componentContainer) {
    EngineManager engineManager = componentContainer.get(EngineManager.class);
    return new SmartReplyGeneratorFactory(
        engineManager, componentContainer.get(f.f.d.a.c.d_2.class));
  }
}
