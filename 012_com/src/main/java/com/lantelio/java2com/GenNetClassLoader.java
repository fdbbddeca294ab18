package com.lantelio.java2com;

/**
 * Finds the classes that java2com analyses by name. Its callers (the name dialogs and the other
 * parts' Main) look classes up through it rather than through Class.forName directly.
 */
class GenNetClassLoader
{
    /** Whether ClassicMainDialog also reads and writes its settings in the serialised form; off unless logging flips it. */
    static boolean useTemplatesFromCp;

    /** Loads the named class through the current thread's context class loader. */
    static Class getClassForName(String name) throws ClassNotFoundException
    {
	ClassLoader loader = Thread.currentThread().getContextClassLoader();
	return Class.forName(name, true, loader != null ? loader : GenNetClassLoader.class.getClassLoader());
    }
}
