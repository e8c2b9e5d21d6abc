/*
 * Runs one TCP link to a server. connect opens a blocking socket channel, sets up the RSA helper
 * and starts a reader thread that loops on readPacket until closing is set or a read fails. Each
 * frame starts with a four-byte little-endian length that counts itself. Once a handshake reply
 * has supplied an RC4 key, received and sent bytes both pass through the ciphers. Received packets
 * go to the PacketListener, except a kick-out notice, which stops the loop. close, closeChannel
 * and the end of run share the connected, closing and readerThread fields to decide who tears down
 * the channel and whether an error is reported.
 */
package com.netease.push.packet;

import com.netease.c.stream.Codec;
import com.netease.log.Logger;
import com.netease.util.RSA;
import com.netease.util.crypto.RC4Cipher;
import com.netease.util.crypto.RC4Key;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class SocketConnection implements Runnable {

	public static final int RESULT_OK = 0;

	/**
	 * RESULT_OK and RESULT_NONE share the value 0, so run cannot tell a clean stop from one that
	 * never read, and it reports no error for either.
	 */
	public static final int RESULT_NONE = 0;

	public static final int RESULT_FAILED = -1;

	public static final int RESULT_RETRY = -2;

	public static final int RESULT_ABORT = -3;
	
	private static final String TAG = "IMSocket";

	private SocketChannel channel;

	private RC4Cipher encryptor;

	private RC4Cipher decryptor;

	private PacketListener listener;

	private Thread readerThread;

	/**
	 * Set once a handshake key is installed; from then on, frame lengths, bodies and outgoing
	 * packets are run through RC4.
	 */
	private boolean encrypted = false;

	private boolean connected = false;

	/**
	 * Stops the reader loop; it is set by close, by a kick-out or by a read failure on the reader
	 * thread, and cleared by connect before a new reader starts.
	 */
	private boolean closing = false;

	private String host;

	private int port;

	public SocketConnection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	private Packet decodePacket(byte data[], int length) throws Exception {
		byte[] newData = new byte[length];
		if (encrypted) {
			// Incoming bytes go through the encryptor instance, the same one that already
			// processed this frame's length, so its keystream follows the bytes in arrival order.
			encryptor.processBytes(data, 0, length, newData, 0);
		} else {
			System.arraycopy(data, 0, newData, 0, length);
		}

		Packet packet = Packet.parse(newData);
		PacketHeader header = packet.getHeader();

		// A packet without a header counts as undecodable; readPacket logs it and keeps reading.
		if (header == null) {
			return null;
		}
		return packet;
	}

	private void notifyError(int errorCode, String errorMsg) {
		if (listener != null) {
			listener.onError(errorCode, errorMsg);
		}
	}

	/**
	 * Decodes the handshake body with Codec, reads it as UTF-8 text and passes it to
	 * RSA.RsaProcess, whose output becomes the RC4 key; any Exception or Error is logged and gives
	 * false.
	 */
	private boolean doHandshake(byte[] handShakePacket) {
		boolean succ = true;
		try {
			Logger.info(TAG, "======== start rsa =============");
			
			byte[] keyData = Codec.decode(handShakePacket);
			String key = new String(keyData, "utf-8");
			setEncryptionKey(RSA.RsaProcess(key));		
			Logger.info(TAG, "========end rsa =============");
			
		} catch (Exception e) {
			succ = false;
			e.printStackTrace();
			Logger.error("[ERROR]onShakeHand", e.toString());
		} catch (Error e) {
			succ = false;
			e.printStackTrace();
			Logger.error("[ERROR]onShakeHand", e.toString());
		}
		return succ;
	}

	/**
	 * A blocking read can return fewer bytes than asked, so this loops until the wrapped array is
	 * full; end of stream (-1) throws EOFException.
	 */
	private byte[] readFully(int count) throws IOException {
		byte[] data = new byte[count];
		ByteBuffer buffer = ByteBuffer.wrap(data);
		int readNum = 0;
		while (readNum < count) {
			long num = channel.read(buffer);
			if (num < 0) {
				throw new EOFException();
			}
			readNum += num;
		}
		return data;
	}

	private void dispatchPacket(Packet packet) throws EOFException {
		if (packet == null || packet.getHeader() == null) {
			Logger.info(TAG, "bad PacketRev LinkFrame:");
			return;
		}

		PacketHeader header = packet.getHeader();
		// Kind 2, sub 101 is handled here as a kick-out and is never passed to the listener.
		if (2 == header.kind && header.sub == 101) {// kick out notify
			onKickOut();
		} else {
			// A successful handshake reply (kind 1, sub 1, resCode 200) installs the key before
			// the listener sees the packet, so whatever the listener sends next is already
			// encrypted.
			if (1 == header.kind && 1 == header.sub && header.resCode == 200) {
				doHandshake(packet.readBytes());
			}
			listener.onReceive(header.code, packet);
		}
	}

	private void setEncryptionKey(byte[] key) {
		byte[] actualKey = null;
		// skip leading zero bytes of the key
		for (int i = 0; i < key.length; i++) {
			if (key[i] != 0) {
				actualKey = new byte[key.length - i];
				System.arraycopy(key, i, actualKey, 0, key.length - i);
				break;
			}
		}

		// An empty or all-zero key leaves encryption off and any earlier ciphers untouched.
		if (actualKey == null) {
			Logger.info(TAG, "setRC4Key key error");
			return;
		}

		RC4Key keyParam = new RC4Key(actualKey);
		if (encryptor == null) {
			encryptor = new RC4Cipher();
		}
		// Both ciphers get the same key and mode, and each then keeps its own keystream position:
		// encryptor for bytes read, decryptor for bytes written.
		encryptor.init(true, keyParam);

		if (decryptor == null) {
			decryptor = new RC4Cipher();
		}
		decryptor.init(true, keyParam);
		
		this.encrypted = true;
	}

	private void closeChannel() {
		this.connected = false;
		try {
			if (channel != null) {
				channel.close();
				channel = null;
			}

			// Clearing readerThread tells the exiting reader that shutdown has already happened,
			// so run skips its own error report and close.
			if (readerThread != null) {
				readerThread.interrupt();
				readerThread = null;
			}

			// Releases the RSA instance that connect created.
			RSA.RsaReleaseInstance();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info(TAG, "[ERROR]IMSocket:" + e.toString());
		} catch (Error e) {
			e.printStackTrace();
			Logger.error("[ERROR]IMSocket", e.toString());
		}
	}

	private int readPacket() {
		int ret = RESULT_OK;
		try {
			int length = readLength();
			Logger.info(TAG, "IMSocket rev data:" + length);
			// The length includes its own four bytes, so values outside 1 to 131072 (0x20000) are
			// rejected; e.g. 20 means 16 more bytes follow.
			if (length <= 0 || length > 0x20000) {
				Logger.info(TAG, "** error packet data***");
				return RESULT_ABORT;
			}

			byte data[] = readFully(length - 4);
			Packet packet = decodePacket(data, length - 4);
			if (packet == null) {
				Logger.info(TAG, "*** error packet data !");
			} else {
				Logger.info(TAG, "Receive LinkFrame:" + packet.getHeader().toString());
				dispatchPacket(packet);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info(TAG, "[ERROR]IMSocket run:" + e.toString());
			// Only the reader thread marks itself as closing; the RESULT_ABORT return then ends
			// run's loop.
			if (readerThread == Thread.currentThread())
				closing = true;
			ret = RESULT_ABORT;
		}
		return ret;
	}

	private int readLength() throws Exception {
		byte lenBuf[] = readFully(4);
		// The length prefix is deciphered before the body, in the order the bytes arrived, because
		// both share one cipher stream.
		if (encrypted) {
			encryptor.processBytes(lenBuf, 0, 4, lenBuf, 0);
		}
		return (lenBuf[0] & 0xff) | (lenBuf[1] & 0xff) << 8 | (lenBuf[2] & 0xff) << 16
				| (lenBuf[3] & 0xff) << 24;
	}

	/**
	 * With connected cleared, run ends after this frame without reporting an error.
	 */
	private void onKickOut() {
		Logger.info(TAG, "--------onKickOut-------");
		closing = true;
		connected = false;
	}

	public void close() {
		Logger.info(TAG, "step close1");
		// closing goes up first so the reader loop stops; because closeChannel also clears
		// readerThread, the exiting reader skips its own report and close.
		closing = true;
		closeChannel();
		encrypted = false;
		Logger.info(TAG, "step close2");
	}

	public void setListener(PacketListener listener) {
		this.listener = listener;
	}

	public void sendPacket(Packet packet) {
		// The first four bytes of the serialized packet are overwritten with getSize() in
		// little-endian order, matching what readLength decodes.
		byte[] data = packet.getBuffer().toByteArray();

		int size = packet.getSize();

		data[0] = ((byte) (0xff & (size >>> 0)));
		data[1] = ((byte) (0xff & (size >>> 8)));
		data[2] = ((byte) (0xff & (size >>> 16)));
		data[3] = ((byte) (0xff & (size >>> 24)));
		
		Logger.info(TAG, "Send LinkFrame:" + packet.getHeader().toString());

		try {
			byte[] content;
			if (encrypted) {
				// The encrypted path sends exactly size bytes, while the plain path sends the
				// whole array.
				content = new byte[size];
				this.decryptor.processBytes(data, 0, size, content, 0);
			} else {
				content = data;
			}

			// With no open channel, the packet is dropped without an error.
			if (channel != null) {
				// In blocking mode, this write returns only after all the bytes are written.
				channel.write(ByteBuffer.wrap(content));
			}
		} catch (Exception e1) {
			Logger.info(TAG, "send packet fail");
			e1.printStackTrace();
			notifyError(RESULT_FAILED, null);
			
			PacketHeader header = packet.getHeader();
			// Every failure reports RESULT_FAILED once with no message; packets other than kind 2,
			// sub 3 also get a second report that carries a text message.
			if (header.kind != 2 || header.sub != 3) {
				notifyError(RESULT_FAILED, "网络中断");
			}
		}
	}

	public boolean connect() {
		// An existing link is reused only while it is connected and not shutting down; otherwise a
		// new channel replaces it.
		if (connected && !closing) {
			Logger.info(TAG, "connectSocket: already connected");
			return connected;
		}

		try {
			channel = SocketChannel.open();
			channel.configureBlocking(true);
			// Waits up to 60000 ms (60 s) for the TCP connect.
			channel.socket().connect(new InetSocketAddress(host, port), 60000);
			Logger.info(TAG, "connect end");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info(TAG, "[ERROR]" + e.toString());
			closeChannel();
			return false;
		} catch (Error e) {
			e.printStackTrace();
			Logger.info(TAG, "[ERROR]" + e.toString());
			closeChannel();
			return false;
		}

		// connected is set before RSA setup, and closeChannel clears it again if setup fails.
		this.connected = true;
		try {
			RSA.RsaCreateInstance();
			RSA.RsaSetup();
		} catch (Error e) {
			e.printStackTrace();
			Logger.info(TAG, "[ERROR]" + e.toString());
			closeChannel();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info(TAG, "[ERROR]" + e.toString());
			closeChannel();
			return false;
		}
		
		this.readerThread = new Thread(this);
		// closing must be cleared before start, or after an earlier close the new reader would
		// exit at once.
		this.closing = false;
		this.readerThread.start();
		return this.connected;
	}

	@Override
	public void run() {
		Logger.info(TAG, "IMSocket Run");
		int result = RESULT_NONE;
		while (!closing) {
			if ((result = readPacket()) != RESULT_OK) {
				break;
			}
		}
		Logger.info(TAG, "thread will end");
		// After an outside close, readerThread no longer names this thread, so the reader just
		// ends. Otherwise it reports a non-zero result if still connected, then shuts the link
		// down itself.
		if (readerThread == Thread.currentThread()) {
			if (result != RESULT_NONE && this.connected) {
				notifyError(result, null);
			}
			connected = false;
			readerThread = null;
			close();
		}
	}
}
