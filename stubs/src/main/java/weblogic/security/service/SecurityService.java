package weblogic.security.service;

/**
 * Stand-in for the application server's security service type.
 */
public interface SecurityService {
    final class ServiceType {
        public static final ServiceType AUTHORIZE = new ServiceType();

        private ServiceType() {
        }
    }
}
