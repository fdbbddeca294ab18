package coldfusion.filter;

import coldfusion.runtime.LocalScope;

/** The URL scope: the parameters of the request's query string, names matched ignoring case. */
public class UrlScope extends LocalScope {
}
