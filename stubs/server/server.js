// Local server for the app (stand-in for its hosted back ends): the real parse-server at /parse,
// a stand-in for the quiz-questions endpoint and a stand-in for the Blogger posts API.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

process.chdir(__dirname); // the files adapter writes under ./files
const quiz = require('./quiz.json');
const posts = require('./posts.json');
const PAGE_SIZE = 5;

function shuffled(list) {
    const a = list.slice();
    for (let i = a.length - 1; i > 0; i--) {
        const j = Math.floor(Math.random() * (i + 1));
        [a[i], a[j]] = [a[j], a[i]];
    }
    return a;
}

async function main() {
    const parse = new ParseServer({
        appId: 'nepaliquizAppId',
        masterKey: process.env.PARSE_MASTER_KEY || 'nepaliquizMasterKey',
        databaseURI: process.env.DATABASE_URI || 'postgres://nepaliquiz:nepaliquiz@127.0.0.1:5432/nepaliquiz',
        serverURL: 'http://127.0.0.1:1337/parse',
        cloud: path.join(__dirname, 'cloud.js'),
        filesAdapter: new FSFilesAdapter(),
        allowClientClassCreation: true,
        enforcePrivateUsers: false, // rankings read other players' names
        fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
    });
    await parse.start();

    const app = express();
    app.use('/parse', parse.app);
    app.use('/img', express.static(path.join(__dirname, 'public/img')));

    // Quiz questions: {"quiz":[{question, options[4], answer}]}, `number` distinct ones at random.
    app.get('/api/quiz/json.php', (req, res) => {
        const list = quiz[req.query.category] || [];
        res.json({ quiz: shuffled(list).slice(0, parseInt(req.query.number, 10) || 10) });
    });

    // Blogger posts list: PAGE_SIZE items a page; the token is the index of the page's first post.
    // A token it never handed out is refused, as the real API refuses one.
    app.get('/blogger/v3/blogs/:id/posts', (req, res) => {
        const token = req.query.pageToken;
        if (token !== undefined && !/^\d+$/.test(token)) {
            return res.status(400).json({ error: { code: 400, message: 'Invalid pageToken' } });
        }
        const start = parseInt(token, 10) || 0;
        const body = { kind: 'blogger#postList', items: posts.slice(start, start + PAGE_SIZE) };
        if (start + PAGE_SIZE < posts.length) body.nextPageToken = String(start + PAGE_SIZE);
        res.json(body);
    });

    app.listen(1337, '127.0.0.1', () => console.log('listening on http://127.0.0.1:1337'));
}

main().catch(e => { console.error(e); process.exit(1); });
