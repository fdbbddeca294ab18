package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

import java.io.IOException;

/**
 * Executes one incoming ORPC request. The causality Uuid is set on the
 * executing thread while the request is handled.
 */
final class RequestHandler implements Executable {
    private OxidRegistry registry;
    private MarshalReader reader;
    private MarshalWriter writer;
    private int opnum;
    private long callId;
    private int flags;
    private Uuid ipid;
    private int authLevel;
    private Uuid causalityUuid;
    private PDUConnectionHandler handler;
    CallerCredentials callerCredentials;
    private static boolean cacheEnabled = Settings.isCacheEnabled();

    RequestHandler(OxidRegistry registry, PDUConnectionHandler handler, MarshalReader reader, MarshalWriter writer,
            int opnum, long callId, int flags, Uuid ipid, Uuid causalityUuid, int authLevel,
            CallerCredentials callerCredentials) {
        this.handler = handler;
        this.registry = registry;
        this.reader = reader;
        this.writer = writer;
        this.opnum = opnum;
        this.callId = callId;
        this.flags = flags;
        this.ipid = ipid;
        this.causalityUuid = causalityUuid;
        this.authLevel = authLevel;
        this.callerCredentials = callerCredentials;
    }

    private RequestHandler() {
    }

    public void execute() {
        handleRequest();
    }

    private void handleRequest() {
        try {
            writer.setFlag(true);
            AutomationException result = null;
            if (ipid == null) {
                Log.log(1, Messages.RECEIVED_A_REQUEST_WITH_NO_IPID);
                throw new ResolverFault(2147549459L);
            }
            CausalityTracker.setCurrentUuid(causalityUuid);
            if (ipid.equals(OxidRegistry.getLocalIpid())) {
                // calls addressed to the exporter's own IRemUnknown
                switch (opnum) {
                case 3:
                    registry.remQueryInterface(reader, writer);
                    break;
                case 4:
                    registry.remAddRef(reader, writer);
                    break;
                case 5:
                    registry.remRelease(reader, writer);
                    break;
                default:
                    Log.log(1, Messages.translate(Messages.RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD,
                            Integer.toString(opnum)));
                    throw new ResolverFault(1745L);
                }
            } else {
                ExportedObject target = OxidRegistry.lookup(ipid);
                if (target == null) {
                    Log.log(1, Messages.translate(Messages.RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID, ipid,
                            Integer.toString(opnum)));
                    Log.log(1, Messages.translate(Messages.OBJECT_EXPORTER_IPID_IS, OxidRegistry.getLocalIpid()));
                    throw new ResolverFault(2147549459L);
                }
                result = target.invoke(reader, writer, ipid, opnum);
            }
            long auth_ctx_id = 0;
            if (this.authLevel != 0) {
                auth_ctx_id = this.readAuthPdu(reader);
            }
            byte[] body = writer.getBuffer();
            this.writer = this.writer.duplicate();
            this.writer.setFlag(true);
            PDUConnectionHandler.writeInvokeResult(this.writer, result);
            this.writer.writeRaw(body, 0, body.length, null);
            this.handler.sendResponse(this.writer, this.callId, this.flags, auth_ctx_id);
        } catch (ResolverFault fault) {
            this.handler.sendFault(fault, this.callId, this.flags);
            return;
        } catch (IOException iOEx) {
            Log.log(1, Messages.translate(Messages.UNEXPECTED_IO_EXCEPTION_WHILE_HANDLING_A_REQUEST, iOEx));
            return;
        } finally {
            CausalityTracker.clearCurrentUuid();
        }
    }

    long readAuthPdu(MarshalReader reader) throws IOException {
        reader.readTag(RequestHandler.decode(""));
        int padding = reader.available() - 24;
        if (padding < 0) {
            Log.logError(Messages.NOT_ENOUGH_DATA_IN_PDU);
        }
        reader.readBytes(new byte[padding], RequestHandler.decode(""));
        int authType = reader.readUnsignedByte(RequestHandler.decode(""), RequestHandler.decode(""));
        if (authType != 10) {
            Log.logError(Messages.translate(Messages.SANITY_CHECK_ON_AUTH_TYPE_FAILED, authType));
        }
        reader.readUnsignedByte(RequestHandler.decode(""), RequestHandler.decode(""));
        reader.readUnsignedByte(RequestHandler.decode(""), RequestHandler.decode(""));
        reader.readUnsignedByte(RequestHandler.decode(""), RequestHandler.decode(""));
        long contextId = reader.readUnsignedInt(RequestHandler.decode(""), RequestHandler.decode(""));
        reader.readBytes(new byte[16], RequestHandler.decode(""));
        reader.endStruct();
        return contextId;
    }

    static void dispatch(RequestHandler request) {
        Object context;
        if (cacheEnabled) {
            ObjectProxy proxy = OxidRegistry.lookup(request.ipid);
            if (proxy == null) {
                context = request.causalityUuid;
            } else {
                context = proxy.getThreadContext();
            }
        } else {
            context = request.causalityUuid;
        }
        boolean accepted = Dispatch.getExecutor().executeOnce(request, context, request.callerCredentials);
        if (!accepted) {
            try {
                request.handler.sendFault(new ResolverFault(2147549185L), request.callId, request.flags);
            } catch (Throwable e) {
                Log.logError(Messages.translate(Messages.EXCEPTION_REJECTING_CALL, e));
            }
        }
    }

    private static String decode(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int index = i;
            chars[index] = (char) (chars[index] ^ (i % 5 == 0 ? '_'
                    : (i % 5 == 1 ? '\u0002' : (i % 5 == 2 ? '\u0010' : (i % 5 == 3 ? '`' : '\n')))));
        }
        return new String(chars);
    }
}
