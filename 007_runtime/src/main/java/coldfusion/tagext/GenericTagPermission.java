package coldfusion.tagext;

import java.security.BasicPermission;

/** The permission to use one tag, named by the tag (e.g. "cfobject"). */
public class GenericTagPermission extends BasicPermission {
	public GenericTagPermission(String tagName) {
		super(tagName);
	}
}
