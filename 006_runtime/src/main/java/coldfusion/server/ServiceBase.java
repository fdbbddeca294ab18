package coldfusion.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Map;

/**
 * Base of the server's services: each keeps its settings as maps in a file of its own and stores
 * them when one changes.
 */
public class ServiceBase {
	/** For each settings map: its keys, their formats and the name of its entries' maps. */
	protected Map rb;

	/** Stores the service's settings; a service without settings of its own has nothing to store. */
	public void store() throws ServiceException {
	}

	public Map getResourceBundle() {
		return rb;
	}

	/** Reads the object that serialize wrote to the file. */
	protected Object deserialize(File file) throws IOException, ClassNotFoundException {
		FileInputStream fin = new FileInputStream(file);
		try {
			ObjectInputStream in = new ObjectInputStream(fin);
			return in.readObject();
		} finally {
			fin.close();
		}
	}

	protected void serialize(Object object, File file) throws ServiceException {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new ServiceException(e);
		}
	}

	/** Ties each entry map of map to this service, under the entry name the bundle gives for name. */
	protected void initMap(ConfigMap map, String name) {
		String entryName = (String) getResourceBundle().get(name + ".value");
		for (Enumeration e = map.elements(); e.hasMoreElements();) {
			Object entry = e.nextElement();
			if (entry instanceof ConfigMap) {
				((ConfigMap) entry).init(this, entryName);
				((ConfigMap) entry).setConfigMapListener(this);
			}
		}
	}
}
