// Starts the REST and gRPC stand-ins (main class of the README's start command; tests call start()).
package no.lorlanor.stubs;

/**
 * Starts the stand-ins on this machine: the REST stand-in (RestStub) at the address stubs/hosts
 * gives backend.example and the gRPC stand-in (GrpcStub) at that of rpc.vendor.example, both on
 * port 443 with TLS, serving stubs/data.json; they run until the process ends. Tests start them
 * in-process through start().
 */
public final class StubServers implements AutoCloseable {
    public final RestStub rest;
    public final GrpcStub grpc;

    private StubServers(RestStub rest, GrpcStub grpc) {
        this.rest = rest;
        this.grpc = grpc;
    }

    public static StubServers start() throws Exception {
        StubData data = StubData.load(StubData.stubsDir().resolve("data.json"));
        Tokens tokens = new Tokens(data.root.get("token_lifetime_seconds").getAsLong());
        RestStub rest = new RestStub(data, tokens, "backend.example", 443).start();
        try {
            return new StubServers(rest, new GrpcStub(data, tokens, "rpc.vendor.example", 443).start());
        } catch (Throwable e) {
            rest.close();
            throw e;
        }
    }

    @Override
    public void close() throws Exception {
        rest.close();
        grpc.close();
    }

    public static void main(String[] args) throws Exception {
        StubServers servers = start();
        System.out.println("Stand-ins running: REST and gRPC on port 443 (stubs/hosts); stop with Ctrl+C");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                servers.close();
            } catch (Exception ignored) {
            }
        }));
        Thread.currentThread().join();
    }
}
