// Stand-in for the smart-reply model that ML Kit ships apart (an on-device neural network, not rebuilt
// here): its engine answers from a few reply rules keyed on the words of the newest message.
package com.google.mlkit.nl.smartreply.model;

import android.content.Context;

import com.google.mlkit.nl.smartreply.internal.EngineFactory;
import com.google.mlkit.nl.smartreply.internal.ReplyOptions;
import com.google.mlkit.nl.smartreply.internal.SmartReplyEngine;

import f.f.d.b.a.e_2;
import f.f.d.b.a.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class StandInEngineFactory implements EngineFactory {
  /** Each rule: the words that trigger it, then its replies. */
  private static final String[][] RULES = {
    {"hi hello hey morning", "Hi!", "Hello!", "Hey, how are you?"},
    {"thanks thank thx", "You're welcome!", "No problem", "Anytime"},
    {"sorry", "No worries", "It's okay", "Don't worry about it"},
    {"when time tomorrow today", "Later today", "Tomorrow works", "Not sure yet"},
    {"?", "Yes", "No", "Maybe"},
  };

  @Override
  public SmartReplyEngine createEngine(Context context, String language) {
    return new Engine();
  }

  @Override
  public int getVersion() {
    return 100;
  }

  private static final class Engine implements SmartReplyEngine {
    private boolean released;

    @Override
    public e_2 suggestReplies(List<f_2> messages, ReplyOptions options) {
      String newest = messages.get(messages.size() - 1).c().toLowerCase(Locale.ROOT);
      List<String> words = Arrays.asList(newest.split("[^\\p{L}']+"));
      List<String> replies = new ArrayList<>();
      for (String[] rule : RULES) {
        boolean matches = rule[0].equals("?") ? newest.trim().endsWith("?")
            : Arrays.stream(rule[0].split(" ")).anyMatch(words::contains);
        for (int i = 1; matches && i < rule.length && replies.size() < options.maxReplies; i++) {
          replies.add(rule[i]);
        }
      }
      return replies.isEmpty() ? new e_2(2) : new e_2(0, replies);
    }

    @Override
    public void release() {
      released = true;
    }

    @Override
    public boolean isReady() {
      return !released;
    }
  }
}
