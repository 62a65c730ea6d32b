package config;

/**
 * Settings handed to a gateway while it is added: the address ("000TCPIP" host "," port) of the
 * cloud server it should connect to, once the server named it.
 */
public final class GatewayConfig {

    public static String cloudAddress;

    private GatewayConfig() {
    }
}
