package com.lantelio.jintegra;

import com.lantelio.spi.Executor;
import com.lantelio.spi.Manager;

import java.security.PrivilegedAction;

/**
 * Simple class that obtains the SPI executor and configures it.
 */
class ExecutorInitializer implements PrivilegedAction
{
    static Class executorClass, managerClass;
	/**
	 * Obtains the executor and initializes it.
	 * @see java.security.PrivilegedAction#run()
	 */
	public Object run()
	{
	    // Any initialization or checks go into this method.
		try {
            Dispatch.initialize();
        }
        catch (RuntimeException e)
        {
            System.out.println(e);
            throw new RuntimeException(e.getMessage());
        }
		return configureExecutor();
	}

	/**
	 * Obtains the executor and gives it its start-up settings, once the licence check has passed:
	 * the DCOM server does this as it starts (RpcDispatch.initialize).
	 */
	static Object configureExecutor()
	{
		Executor executor = ( (Executor) Manager.get(
		        (executorClass != null) ? executorClass : (executorClass = ExecutorInitializer.class),
                (managerClass != null) ? managerClass : (managerClass = Executor.class)
		));
		// no executor could be obtained
		if ( Dispatch.getExecutor() == null)
			throw new RuntimeException(ErrorMessages.NO_SPI_THREAD_MANAGER);

        Dispatch.getExecutor().setIdleThreadTimeout(Config.getIdleThreadTimeout());
		
		KeepAliveTask.start();
		
		return null;
	}

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decodeString(String encodedChars)
    {
        // this is a simple obfuscation which will make it harder to read
        // the deobfuscated constant strings from a disassembly or hex editor
        char decodedChars[] = encodedChars.toCharArray();
        for (int i =0 ; i< decodedChars.length; i++)
        {
            switch (i % 5)
            {
              case 0: decodedChars[i] ^= 0x4f; break;
              case 1: decodedChars[i] ^= 0x52; break;
              case 2: decodedChars[i] ^= 0x61; break;
              case 3: decodedChars[i] ^= 0x13; break;
              default: decodedChars[i] ^= 0x48; break;
                    
            }
        }
        return new String(decodedChars);
    }
}
