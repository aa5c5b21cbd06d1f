// Stand-in for Firebase's Component: a type, what it depends on and the factory that makes it.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class Component {
  final Class<?> type;
  final List<Dependency> dependencies;
  final ComponentFactory factory;

  private Component(Class<?> type, List<Dependency> dependencies, ComponentFactory factory) {
    this.type = type;
    this.dependencies = dependencies;
    this.factory = factory;
  }

  public static Builder builder(Class<?> type) {
    return new Builder(type);
  }

  public static final class Builder {
    private final Class<?> type;
    private final List<Dependency> dependencies = new ArrayList<>();
    private ComponentFactory factory;

    private Builder(Class<?> type) {
      this.type = type;
    }

    public Builder add(Dependency dependency) {
      dependencies.add(dependency);
      return this;
    }

    public Builder factory(ComponentFactory factory) {
      this.factory = factory;
      return this;
    }

    /**
     * Builds even with no factory set, unlike Firebase, whose build throws when the factory is
     * missing.
     */
    public Component build() {
      return new Component(type, dependencies, factory);
    }
  }
}
