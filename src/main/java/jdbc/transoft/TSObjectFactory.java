package jdbc.transoft;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Builds the data source that TSDataSource.getReference() describes, when a naming service looks
 * it up. Anything other than a reference to TSDataSource or TSConnectionPoolDS gives null.
 */
public class TSObjectFactory implements ObjectFactory {

	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment)
		throws Exception {
		if (!(obj instanceof Reference)) return null;
		Reference ref = (Reference)obj;
		TSDataSource ds;
		if (ref.getClassName().equals(TSConnectionPoolDS.class.getName()))
			ds = new TSConnectionPoolDS();
		else if (ref.getClassName().equals(TSDataSource.class.getName()))
			ds = new TSDataSource();
		else
			return null;
		ds.setServerName(get(ref, "serverName"));
		ds.setPortNumber(Integer.parseInt(get(ref, "portNumber")));
		ds.setDatabaseName(get(ref, "databaseName"));
		ds.setDescription(get(ref, "description"));
		return ds;
	}

	private String get(Reference ref, String type) {
		RefAddr addr = ref.get(type);
		return addr == null ? null : (String)addr.getContent();
	}
}
