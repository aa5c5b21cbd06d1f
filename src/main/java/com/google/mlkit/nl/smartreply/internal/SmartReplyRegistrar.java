/*
 * Declares the smart reply components: EngineManager, built from Context and every registered
 * EngineFactory, and SmartReplyGeneratorFactory, built from EngineManager and d_2. Because the
 * generator factory requires EngineManager, the container builds the manager, and with it the
 * engine factory choice, before any generator factory.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import f.f.a.d.d.l.db;

import java.util.List;

/** The registrar for SmartReply API. */
@SuppressLint({"RestrictedApi"})
public class SmartReplyRegistrar implements ComponentRegistrar {

  @Override
  public final List getComponents() {
    return db.n(
        Component.builder(EngineManager.class)
            .add(Dependency.required(Context.class))
            .add(Dependency.setOf(EngineFactory.class))
            .factory(EngineManagerFactory.INSTANCE)
            .build(),
        Component.builder(SmartReplyGeneratorFactory.class)
            .add(Dependency.required(EngineManager.class))
            .add(Dependency.required(f.f.d.a.c.d_2.class))
            .factory(GeneratorFactoryProvider.INSTANCE)
            .build());
  }
}
