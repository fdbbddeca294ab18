package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.PropertySource;

/**
 * The runtime flags that part 012's classes read (the role of 012's Settings, whose name part
 * 013's IID table holds in the build). The flags' keys are hidden in this part: a blank key reads
 * as not set through the program's property source.
 */
class RuntimeOptions {

   static boolean isTraceEnabled() {
      PropertySource source = (PropertySource) Manager.get(RuntimeOptions.class, PropertySource.class);
      return source != null && source.getStringProperty("") != null;
   }
}
