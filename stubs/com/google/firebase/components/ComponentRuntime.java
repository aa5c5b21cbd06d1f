// Stand-in for Firebase's ComponentRuntime: builds what the registrars declare, each component once,
// after the components it requires; the caller adds ready instances (a Context, an executor selector...).
package com.google.firebase.components;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ComponentRuntime implements ComponentContainer {
  private final Map<Class<?>, Component> components = new HashMap<>();
  private final Map<Class<?>, Object> instances = new HashMap<>();
  private final Map<Class<?>, Set<Object>> sets = new HashMap<>();

  public ComponentRuntime(ComponentRegistrar... registrars) {
    for (ComponentRegistrar registrar : registrars) {
      for (Object component : registrar.getComponents()) {
        components.put(((Component) component).type, (Component) component);
      }
    }
  }

  /** Adds an instance that get() gives for its type and setOf() holds. */
  public synchronized <T> ComponentRuntime add(Class<T> type, T instance) {
    instances.put(type, instance);
    sets.computeIfAbsent(type, key -> new LinkedHashSet<>()).add(instance);
    return this;
  }

  @Override
  public synchronized <T> T get(Class<T> type) {
    Object instance = instances.get(type);
    if (instance == null) {
      Component component = components.get(type);
      if (component == null) {
        // An unknown type throws here; Firebase's get() gives null.
        throw new IllegalArgumentException("No component of type " + type.getName());
      }
      // Cycles overflow the stack here, whereas Firebase rejects them up front.
      for (Dependency dependency : component.dependencies) {
        if (!dependency.set) {
          get(dependency.type);
        }
      }
      instance = component.factory.create(this);
      instances.put(type, instance);
    }
    return type.cast(instance);
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized <T> Set<T> setOf(Class<T> type) {
    return (Set<T>) new LinkedHashSet<>(sets.getOrDefault(type, Set.of()));
  }
}
