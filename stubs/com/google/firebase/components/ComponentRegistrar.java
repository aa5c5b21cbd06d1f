// Stand-in for Firebase's ComponentRegistrar: a library declares its components here.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
  List getComponents();
}
