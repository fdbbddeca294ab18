package coldfusion.runtime;

/** A value that describes itself to GetMetaData. */
public interface Metadata {
	Object getMetadata();
}
