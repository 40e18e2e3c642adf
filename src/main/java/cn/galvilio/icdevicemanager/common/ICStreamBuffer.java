/*
 * Keeps a byte array with a read/write cursor and reads or writes single bytes, 16-bit values and
 * 32-bit values in it. createWithData wraps a copy of existing bytes as a fixed buffer.
 * createWithSize makes an empty buffer that writes can grow through Resize. Every read or write
 * moves the one shared position, and writes call RecordSize so the size marks the furthest byte
 * written. The little-endian flag is off after either factory and decides whether multi-byte
 * values pass through the ICCommon conversion helpers.
 */
package cn.galvilio.icdevicemanager.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ICStreamBuffer {
    /**
     * Length of m_pCur; writes compare the position against it, and Resize replaces both together.
     */
    private int m_nCapacity;
    private int m_nPos;
    private byte[] m_pCur;
    /**
     * Count of valid bytes: reads stop here, and it only grows, up to the furthest position
     * written.
     */
    private int m_nSize;
    /**
     * True only for buffers from createWithSize; when false, a write that runs out of room returns
     * 0 instead of growing.
     */
    private boolean m_bCanFree;
    private boolean m_bLittle;

    /**
     * BEGIN counts the offset from 0, CUR from the current position and END from the size, not the
     * capacity.
     */
    public enum ICStreamBufferSeek {
        IC_STREAM_BUFFER_SEEK_BEGIN,
        IC_STREAM_BUFFER_SEEK_CUR,
        IC_STREAM_BUFFER_SEEK_END
    }
    public static ICStreamBuffer createWithData(byte[] buffer) {
        ICStreamBuffer buf = new ICStreamBuffer();
        buf.initWithData(buffer);
        return buf;
    }


    public static ICStreamBuffer createWithSize(Integer size) {
        ICStreamBuffer buf = new ICStreamBuffer();
        buf.initWithSize(size);
        return buf;
    }

    /**
     * The bytes are copied into a new array, so later changes to the caller's array do not show
     * here; size equals length, so all of it is readable from position 0.
     */
    private void initWithData(byte[] buffer) {
        innerInit();
        m_bCanFree = false;
        m_nCapacity = buffer.length;
        m_nSize = m_nCapacity;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(m_nSize);
        bos.write(buffer, 0, buffer.length);
        m_pCur = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts with size 0 and a zeroed array of the given capacity; a null size throws when
     * unboxed.
     */
    private void initWithSize(Integer size) {
        innerInit();
        m_bCanFree = true;
        m_nCapacity = size;
        m_pCur = new byte[m_nCapacity];
    }

    private void innerInit() {
        m_nCapacity = 0;
        m_nPos = 0;
        m_bCanFree = false;
        m_nSize = 0;
        m_bLittle = false;
    }

    public void Clear() {
        m_nPos = m_nSize = 0;
    }

    /**
     * After this the array is gone, so the object must be rebuilt through a factory before further
     * use.
     */
    public void Close() {
        Clear();
        if (m_bCanFree) {
           m_pCur = null;
        }
        m_pCur = null;
        m_nPos = m_nSize = m_nCapacity = 0;
    }

    public byte[] GetBuffer() {
        return GetBuffer(0, m_nSize);
    }

    /**
     * Returns null when pos plus len runs past the size; otherwise a new array, e.g. size 10, pos
     * 4, len 6 copies bytes 4 to 9.
     */
    public byte[] GetBuffer(int pos, int len) {
        if ((pos + len) > m_nSize) {
            return null;
        }
        byte[] res = new byte[len];
        System.arraycopy(m_pCur, pos, res, 0, len);

        return res;
    }

    public int GetCapacity() {
        return m_nCapacity;
    }

    public int GetPosition() {
        return m_nPos;
    }

    public int GetSize() {
        return m_nSize;
    }

    /**
     * Compares with the size, so a Seek or Skip past the last valid byte also counts as the end.
     */
    public boolean isEOF() {
        return m_nPos >= m_nSize;
    }

    public boolean IsLittleEndian() {
        return m_bLittle;
    }

    /**
     * Copies at most size bytes, fewer when less remains, into buffer from index 0: with size 10,
     * position 7 and a request of 5 it copies 3 and returns 3.
     */
    public int Read(byte[] buffer, Integer size) {
        int m_size = m_nSize - m_nPos;
        if (m_size > size) {
            m_size = size;
        }
        if (m_size <= 0) {
            return 0;
        }
        for (int i = m_nPos; i < m_nPos + m_size; i++) {
            buffer[i - m_nPos] = m_pCur[i];
        }
        m_nPos += m_size;
        return m_size;
    }

    /**
     * Returns 0 at the end without moving; the mask turns a signed byte into 0..255, e.g. -1 gives
     * 255.
     */
    public int ReadByte() {
        if (isEOF()) {
            return 0;
        }
        byte ret = m_pCur[m_nPos];
        m_nPos += 1;
        return ret & 0xFF;
    }

    /**
     * The four bytes are combined high byte first; with fewer than 4 left it returns 0 and leaves
     * the position unchanged.
     */
    public int ReadInt() {
        if (m_nPos + 4 > m_nSize) {
            return 0;
        }

        int ret = (m_pCur[m_nPos] & 0xff) << 24
                | (m_pCur[m_nPos + 1] & 0xff) << 16
                | (m_pCur[m_nPos + 2] & 0xff) << 8
                | (m_pCur[m_nPos + 3] & 0xff);
        if (!m_bLittle) {
            ret = ICCommon.ConvertIntEndian(ret);
        }

        m_nPos += 4;
        return ret;
    }

    public int ReadShort() {
        if (m_nPos + 2 > m_nSize) {
            return 0;
        }

        int ret = (m_pCur[m_nPos] & 0xff) << 8
                | (m_pCur[m_nPos+1] & 0xff);

        if (!m_bLittle) {
            ret = (int)ICCommon.ConvertShortEndian(ret);
        }

        m_nPos += 2;
        // The mask keeps the result in 0..65535 whatever the conversion returned.
        return ret & 0xFFFF;
    }

    /**
     * Seeking or rewinding never shrinks the size, so rewritten bytes stay within it.
     */
    public void RecordSize()
    {
         if(m_nPos > m_nSize) {
             m_nSize = m_nPos;
         }
    }

    public boolean Resize(int inc) {
        // Multiplies before dividing: capacity 10 plus 128 gives 138 * 8 = 1104, / 4 = 276. Only
        // the first size bytes are carried over.
        int c = (m_nCapacity + inc) * 8 / 4;
        byte[] pData = new byte[c];
        System.arraycopy(m_pCur, 0, pData, 0, m_nSize);

        m_nCapacity = c;
        m_pCur = pData;
        return true;
    }

    public void Rewind() {
        m_nPos = 0;
    }

    /**
     * No bounds are applied, so the position may go negative or past the size; the new position is
     * returned.
     */
    public int Seek(ICStreamBufferSeek seek, int offset) {
        switch (seek) {
            case IC_STREAM_BUFFER_SEEK_BEGIN:
                m_nPos = 0;
                m_nPos += offset;
                break;
            case IC_STREAM_BUFFER_SEEK_CUR:
                m_nPos += offset;
                break;
            case IC_STREAM_BUFFER_SEEK_END:
                m_nPos = m_nSize;
                m_nPos += offset;
                break;
        }
        return m_nPos;
    }

    public void SetLittleEndian(boolean val) {
        m_bLittle = val;
    }

    public void Skip(int nCount) {
        m_nPos += nCount;
    }

    /**
     * Growth starts when position plus one reaches the capacity: with capacity 4 and position 3, a
     * resizable buffer first grows to (4 + 128) * 2 = 264.
     */
    public int WriteByte(byte val) {
        if (m_nPos + 1 >= m_nCapacity) {
            if (!m_bCanFree) {
                return 0;
            }
            if (!Resize(128)) {
                return 0;
            }
        }
        m_pCur[m_nPos] = val;
        m_nPos += 1;
        RecordSize();
        return 1;
    }

    /**
     * Grows by the length of val, so the new capacity, (capacity + length) * 2, exceeds position
     * plus length whenever the position lies within the old capacity.
     */
    public int WriteData(byte[] val) {
        int bytesToCount = val.length;
        // an empty write still grows a resizable buffer
        if (bytesToCount <= 0 || m_nPos + bytesToCount >= m_nCapacity) {
            if (!m_bCanFree) {
                return 0;
            }
            else if(!Resize(bytesToCount)) {
                    return 0;
            }
        }
        for(int i=0; i<bytesToCount; i++){
            m_pCur[m_nPos + i] = val[i];
        }
        m_nPos += bytesToCount;
        RecordSize();

        return bytesToCount;
    }


    public int WriteInt(int val) {
        // Writing needs at least 5 bytes between position and capacity, else it grows by 128 or,
        // on a fixed buffer, returns 0 without writing.
        if (m_nPos + 4 >= m_nCapacity) {
            if (!m_bCanFree) {
                return 0;
            }
            else if(!Resize(128)) {
                return 0;
            }
        }
        if(!m_bLittle) {
            val = ICCommon.ConvertIntEndian(val);
        }
        // After the optional conversion the bytes go out high byte first, mirroring ReadInt.
        m_pCur[m_nPos] = (byte) ((val & 0xFF000000) >> 24);
        m_pCur[m_nPos + 1] = (byte) ((val & 0x00FF0000) >> 16);
        m_pCur[m_nPos + 2] = (byte) ((val & 0x0000FF00) >> 8);
        m_pCur[m_nPos + 3] = (byte) (val & 0x000000FF);


        m_nPos += 4;
        RecordSize();
        return 4;
    }

    public int WriteShort(short val) {
        if (m_nPos + 2 >= m_nCapacity) {
            if (!m_bCanFree) {
                return 0;
            }
            else if(!Resize(128)) {
                return 0;
            }
        }
        int to_val;
        short us_val = val;
        // The mask drops sign extension, so a short of -1 becomes 0xFFFF rather than a negative
        // int.
        to_val = us_val & 0x0000FFFF;
        if(!m_bLittle) {
            to_val = (int) ICCommon.ConvertShortEndian(val);
        }

        // Only the low 16 bits of to_val are stored, high byte first.
        m_pCur[m_nPos] = (byte) ((to_val & 0x0000FF00) >> 8);
        m_pCur[m_nPos + 1] = (byte) ((to_val) & 0x000000FF);

        m_nPos += 2;
        RecordSize();
        return 2;
    }

}
